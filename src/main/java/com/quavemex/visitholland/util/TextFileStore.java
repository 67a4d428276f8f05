/*
 * Stores and reads small text values as files in the app's private internal storage, one file per
 * name with .txt appended. appContext is a static field that must be assigned before either method
 * is called. A missing or unreadable file reads back as an empty string.
 */
package com.quavemex.visitholland.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class TextFileStore {

    public static android.content.Context appContext;

    /**
     * Replaces any earlier content of the file. Returns false if the file cannot be opened or
     * written.
     */
    public static Boolean writeText(String fileName, String textToWrite) {
        try {
            FileOutputStream fileOutputStream = appContext.openFileOutput(fileName + ".txt", Context.MODE_PRIVATE);

            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fileOutputStream);
            outputStreamWriter.write(textToWrite);

            outputStreamWriter.flush();
            outputStreamWriter.close();

            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

    public static String readText(String fileName) {

        String res = "";

        // An absent file returns the empty string without logging an exception.
        if (!appContext.getFileStreamPath(fileName + ".txt").exists()) {
            return res;
        }

        try {
            FileInputStream fileInputStream = appContext.openFileInput(fileName + ".txt");
            BufferedReader reader = null;
            reader = new BufferedReader(new InputStreamReader(fileInputStream, "utf8"), 8 * 1024);

            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips line breaks, so text stored as a, newline, b comes back as ab.
                res += line;
            }
            reader.close();

            return res;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // a failed read yields an empty text, not a partial one
        return "";
    }


}
