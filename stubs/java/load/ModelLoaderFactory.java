// Stand-in for Glide 4's ModelLoaderFactory: what the registry's BucketRegistry keeps per model
// and data class.
package load;

public interface ModelLoaderFactory {
}
