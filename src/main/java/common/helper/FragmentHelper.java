package common.helper;

/**
 * Held by the favourites page; it has no work of its own yet.
 */
public class FragmentHelper {
}
