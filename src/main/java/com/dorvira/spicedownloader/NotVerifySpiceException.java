package com.dorvira.spicedownloader;

import com.octo.android.robospice.persistence.exception.SpiceException;

/**
 * A downloaded patch archive whose digest doesn't match the hash in the patch list.
 */
public class NotVerifySpiceException extends SpiceException {
    public NotVerifySpiceException() {
        super("downloaded file does not match its hash");
    }
}
