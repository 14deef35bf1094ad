package me.gust09.vcs.objects;

import java.io.Serializable;

/**
 * What the updater and the update server send each other: a JSON text and, with an update, the
 * bytes of the new jar.
 */
public class Message implements Serializable {

    private static final long serialVersionUID = 1L;

    private String msg;
    private byte[] file;

    public Message(String msg) {
        this.msg = msg;
    }

    public Message(String msg, byte[] file) {
        this.msg = msg;
        this.file = file;
    }

    public String getMsg() {
        return msg;
    }

    public byte[] getFile() {
        return file;
    }

}
