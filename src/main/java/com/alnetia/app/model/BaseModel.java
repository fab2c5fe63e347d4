package com.alnetia.app.model;

/**
 * Base of the JSON models that the server's lists hold: an id (0 where records carry none) and a
 * check that a parsed record is usable.
 */
public abstract class BaseModel implements IJsonModel {

    public long getId() {
        return 0;
    }

    protected abstract boolean isCorrect();
}
