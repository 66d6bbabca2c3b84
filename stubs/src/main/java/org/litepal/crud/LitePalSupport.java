// Stands in for LitePal's LitePalSupport (org.litepal.crud): the base class of models kept in the
// LitePal database. A model remembers the id of its row once it was saved or read.
package org.litepal.crud;

public class LitePalSupport {

    /** Id of this model's row; 0 while it is not saved. */
    long baseObjId;

    /**
     * Inserts this model as a new row, or, once saved (or read from the database), writes every
     * field back to its own row. Answers false if the database refused it.
     */
    public boolean save() {
        return Store.save(this);
    }

    /** Forgets that this model was saved, so that the next save() inserts it as a new row. */
    public void clearSavedState() {
        baseObjId = 0;
    }
}
