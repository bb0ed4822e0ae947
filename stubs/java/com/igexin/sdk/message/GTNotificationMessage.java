/*
 * Stand-in for the Getui push SDK's GTNotificationMessage (com.igexin.sdk, not served by any
 * registry): a notification the platform showed (arrived) or the user tapped (clicked).
 */
package com.igexin.sdk.message;

/**
 * No constructor or setters here, so every field stays null, unlike the SDK class, whose fields
 * the platform fills in.
 */
public class GTNotificationMessage extends GTPushMessage {
    private String taskId;
    private String messageId;
    private String title;
    private String content;

    public String getTaskId() {
        return taskId;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
