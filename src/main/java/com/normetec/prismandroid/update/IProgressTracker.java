/*
 * Callbacks for percent progress and completion, with completion overloads per task type.
 */
package com.normetec.prismandroid.update;

public interface IProgressTracker {

    public void onProgress(int progress);

    public void onComplete();
    
    public void onComplete(UpdateCartoTask carto);
    
    public void onComplete(UpdateDocumentTask document);

}
