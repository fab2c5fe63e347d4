package com.alnetia.common.net.okgo;

import java.io.Serializable;

/**
 * A reply with no data: Result 0 on success, else an error code, and the Message telling why.
 */
public class SimpleResponse implements Serializable {

    public int Result;
    public String Message;
}
