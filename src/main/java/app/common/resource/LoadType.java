/*
 * The kind of load a LoadResult answers: first load, refresh, or more.
 */
package app.common.resource;

public enum LoadType {
    /**
     * 第一次加载
     */
    FIRST,
    /**
     * 刷新
     */
    REFRESH,
    /**
     * 请求更多项
     */
    MORE
}
