/*
 * Parameters naming one item by id and the state to give it. Both are required by the constructor
 * and can still be changed later by their setters.
 */
package com.dravator.yuncai.mvp.model.entity.work.param;

import android.content.Context;

import com.dravator.yuncai.mvp.model.entity.BaseParam;

public class UpdateWorkParam extends BaseParam {
    /**
     * Protected, so subclasses can read and assign them directly without the accessors below.
     */
    protected long id;
    protected int states;

    /**
     * Context goes to BaseParam first, as a constructor must call super before anything else, then
     * the id and state are stored unchecked.
     */
    public UpdateWorkParam(Context context, long id, int states) {
        super(context);
        this.id = id;
        this.states = states;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setStates(int states) {
        this.states = states;
    }

    public long getId() {
        return id;
    }

    public int getStates() {
        return states;
    }
}
