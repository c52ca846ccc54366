package com.velsavan.adapter;

/**
 * Data-binding variable ids. LoadMoreAdapter binds each non-footer item under id 1, and the click
 * handler under id 2 only when one is set.
 */
public class ViewTypes {
    /**
     * view used by {@code LoadMoreAdapter} internal
     * <pre>
     *     class ItemView {
     *          final int type;
     *     }
     *     layout:
     *      layout&gt;
     *           &lt;data>
     *                  &lt;variable name="item" type="ItemView"/>
     *            &lt;/data&gt;
     * </pre>
     */
    public static final int itemVariableId = 1;

    /**
     * view used by {@code LoadMoreAdapter} internal
     * <pre>
     *     class ItemView {
     *          final int type;
     *     }
     *
     *     class Config {
     *          public void bind(ItemView itemView){
     *
     *          }
     *     }
     *
     *     layout:
     *      layout&gt;
     *           &lt;data>
     *                  &lt;variable name="listener" type="Config"/>
     *            &lt;/data&gt;
     * </pre>
     */
    public static final int listenerVariableId = 2;
}
