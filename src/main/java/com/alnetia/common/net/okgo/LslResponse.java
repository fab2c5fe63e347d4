package com.alnetia.common.net.okgo;

import java.io.Serializable;

/**
 * The server's reply envelope: Result 0 on success (else an error code, -1 for a plain failure),
 * Message telling why, and the Data asked for.
 */
public class LslResponse<T> implements Serializable {

    public int Result;
    public String Message;
    public T Data;
}
