/*
 * Its single value turns the in-memory cache off for one request.
 */
package imageloading;

/**
 * NO_CACHE: the picture is decoded again and the result is not kept. Without a strategy a decoded
 * picture is kept in memory and reused for the same file and size.
 */
public enum CacheStrategy {
    NO_CACHE
}
