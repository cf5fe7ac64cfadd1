// Stand-in for Glide 4's ModelLoaderFactory: builds a model loader.
package load;

public interface ModelLoaderFactory {
    Object build(Object multiFactory);
}
