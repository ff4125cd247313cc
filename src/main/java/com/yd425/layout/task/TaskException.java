/*
 * Thrown by a RequestCallBack's doInBackground; its message is what the callback shows the user.
 */
package com.yd425.layout.task;

public class TaskException extends Exception {

    public TaskException(String message) {
        super(message);
    }
}
