package applock.theme.style.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import applock.theme.style.data.LookMyPrivate;
import applock.theme.style.data.DaoMaster;
import applock.theme.style.data.DaoSession;
import applock.theme.style.data.LookMyPrivateDao.LookMyPrivateDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps greenDAO access to the "lookmyprivate" SQLite database of LookMyPrivate records, opening
 * it in the constructor. It also holds a pending record and a picture path that StoreHandler
 * combines and saves on message 1, so callers set both fields before sending that message.
 */
public class LookMyPrivateStore {
	private Context context = null;
	private DaoSession daoSession = null;
	private LookMyPrivateDao lookMyPrivateDao = null;
	public static int defaultState = 1;
	public LookMyPrivate pendingRecord = null;
	/**
	 * The handler is built when the store is constructed, so the store must be created on a thread
	 * that has a Looper.
	 */
	public Handler handler = new StoreHandler(this);
	public String picPath;

	public LookMyPrivateStore(Context ctx){
		this.context = ctx;
		openDatabase();
	}
	
	/**
	 * Returns the new row id, or -1 when the DAO is not open or the record is null.
	 */
	public long insert(LookMyPrivate p){
		if(lookMyPrivateDao != null && p != null){
			return lookMyPrivateDao.insert(p);
		}else{			
			return -1;
		}
	}
	
	public void openDatabase(){
		if(lookMyPrivateDao == null){
			DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(
					this.context, "lookmyprivate", null);
			SQLiteDatabase db = helper.getWritableDatabase();
			daoSession = new DaoMaster(db).newSession();
			lookMyPrivateDao = daoSession.getLookMyPrivateDao();
		}
	}
	
	public List<LookMyPrivate> loadAll() {		
		List<LookMyPrivate> results = new ArrayList<LookMyPrivate>();
		if(lookMyPrivateDao != null){
			results = lookMyPrivateDao.loadAll();
		}
		return results;
	}
	
	public boolean save(LookMyPrivate p){
		if(lookMyPrivateDao != null){			
			lookMyPrivateDao.insertOrReplace(p);
			return true;
		}
		return false;
	}
	
	public void deleteAll(){
		if(lookMyPrivateDao != null){
			lookMyPrivateDao.deleteAll();
		}
	}

}
