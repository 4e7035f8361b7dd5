/*
 * Serializable type without fields; an instance holds no state of its own.
 */
package com.evdenia.sdk.capture.clientinstallation;

import java.io.Serializable;

public class ClientInstallation implements Serializable {
    private static final long serialVersionUID = 1L;
}
