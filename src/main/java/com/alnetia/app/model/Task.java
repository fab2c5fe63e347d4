/*
 * Serializable record of a task's id, state, result text and date.
 */
package com.alnetia.app.model;

import java.io.Serializable;
import java.util.Date;

public class Task implements IJsonModel,Serializable {
    public int TaskId;
    public int TaskState;
    public String Results = "";
    public Date LDate;
}
