/*
 * Pairs a label with a file; getFileName needs file to be set.
 */
package com.valraro.framework.http.request;

import java.io.File;

public class FileEntry {
    public String label;
    public File file;

    public String getFileName() {
        return file.getName();
    }
}
