package com.dalsaria.provider.bll.vm;

/**
 * View model around one model object; subclasses tell their view type.
 */
public class VM<T> {

    private final T model;

    public VM(T model) {
        this.model = model;
    }

    public T getModel() {
        return model;
    }

    public int getViewType() {
        return 0;
    }
}
