/*
 * Database listener that removes the value at the snapshot's own reference when the snapshot has
 * children; an empty snapshot removes nothing, and a cancelled read does nothing.
 */
package com.ixvovio.meme.lmao.ui.home.viewmodel

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

class DeleteSnapListener : ValueEventListener {
    override fun onDataChange(snapshot: DataSnapshot) {
        for (child in snapshot.children) snapshot.ref.removeValue()
    }

    override fun onCancelled(error: DatabaseError) {
    }
}
