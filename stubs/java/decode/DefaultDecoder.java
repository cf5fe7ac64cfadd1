// Stand-in for the Glide decoder the registry puts in its default decode path: it decodes nothing.
package decode;

public class DefaultDecoder {
}
