/*
 * Interface that declares no methods; MapCache implements it.
 */
package d.d.a.cache;

public interface Cache<K, V> {
}
