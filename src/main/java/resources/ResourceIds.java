/*
 * Holds one public static resource identifier that other code can read or replace.
 */
package resources;

public abstract class ResourceIds {
    public static int resourceId = 2131296582;
}
