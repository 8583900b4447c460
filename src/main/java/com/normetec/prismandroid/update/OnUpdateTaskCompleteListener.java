/*
 * Receives the task when the manager completes or cancels it.
 */
package com.normetec.prismandroid.update;

public interface OnUpdateTaskCompleteListener {
    public void onUpdateTaskComplete(UpdateTask task);
}
