package com.valraro.framework.http;

/**
 * Listens to file upload completion and progress events.
 */
public interface UploadListener {

	/**
	 * Called once per uploaded file, after that file's bytes are written.
	 */
	void onUploadComplete();

	/**
	 * Receives the upload progress of the current file as a percentage.
	 * 
	 * @param percentage progress of the file, in percent
	 */
	void onUploadProgress(int percentage);

}
