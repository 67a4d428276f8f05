package com.quavemex.visitholland.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.WeakReference;

/**
 * Automatically receives the bitmap along with a <code>WeakReference</code> to the running task. The task reference is used to determine
 * if the ImageView is forwarded to another task.
 */
class WeakTaskDrawable extends BitmapDrawable {

    /**
     * Held weakly so the drawable does not keep a finished or abandoned task alive; getTask
     * returns null once the task has been collected.
     */
    private final WeakReference<ImageLoadTask> taskRef;

    public WeakTaskDrawable(Resources resources, Bitmap bitmap, ImageLoadTask task) {
        super(resources, bitmap);
        taskRef = new WeakReference<>(task);
    }

    public ImageLoadTask getTask() {
        return this.taskRef.get();
    }
}
