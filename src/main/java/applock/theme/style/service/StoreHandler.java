/*
 * Handles messages for a LookMyPrivateStore: for what 1 it copies the store's picPath into the
 * pending record and stores it with insertOrReplace; any other code is ignored.
 */
package applock.theme.style.service;

import android.os.Handler;
import android.os.Message;

import applock.theme.style.util.DebugLog;

class StoreHandler extends Handler {
	final LookMyPrivateStore owner;
	
	StoreHandler(LookMyPrivateStore owner){
		this.owner = owner;
	}
	
    @Override
    public void handleMessage(Message msg) {
    	switch(msg.what){
    	case 1:
    		// attach the picture path to the pending record and store it
    		if(owner.pendingRecord!=null){
    			owner.pendingRecord.setPicPath(owner.picPath);
    			DebugLog.log("colin","Insert a new data:"+owner.pendingRecord.getResolver());
    			owner.save(owner.pendingRecord);
    		}
    		break;
    	default:
    		break;
    	}
    }
}
