package com.calsania.quanzi.android.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calsania.quanzi.android.entity.vo.MessageVO;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class MessageDao {
	private MessageDbHelper helper;
	private SQLiteDatabase db;

	public MessageDao(Context context) {
		this.helper = new MessageDbHelper(context);
	}

	/**
	 * 保存聊天, 若有就修改, 若没有就创建
	 * 保存聊天纪录
	 */
	public int saveMessage(MessageVO message) {
		// An earlier row with the same type, from_id, to_id and otherId is deleted first, so each
		// such combination keeps only its latest message.
		db = getWritableDb();
        //查找该消息是否已经存在
        int id = -1;
        String sql ="SELECT * FROM  message WHERE type= ? AND  from_id = ? AND to_id=? AND otherId=?" ;
        Cursor cursor = db.rawQuery(sql,new String[]{String.valueOf(message.type),String.valueOf(message.from_id),
                    String.valueOf(message.to_id),String.valueOf(message.otherId)});
        if (cursor.moveToNext()){
            int delId = cursor.getInt(cursor.getColumnIndex("_id"));
            db.execSQL("delete from message where _id="+delId);
        }

		db.beginTransaction();
		try {

			// The new id is max(_id)+1. On an empty table max() returns NULL, getInt gives 0, and
			// the first id becomes 1.
			cursor = db.rawQuery("select max(message._id) from message",
					null);
			ContentValues values = new ContentValues();
			if (cursor.moveToNext()) {
				id = cursor.getInt(0);
				id += 1;
				values.put("_id",id);
			}

			values.put("type", message.type);
			values.put("content", message.content);
			values.put("garreZaContent", message.garreZaContent);
			values.put("time", message.time);
            values.put("otherId", message.otherId);
            values.put("from_id", message.from_id);
            values.put("from_nickName", message.from_nickName);
            values.put("from_headImg", message.from_headImg);
            values.put("to_id", message.to_id);
            values.put("state", message.state);

			db.insert("message", null, values);
			db.setTransactionSuccessful();
            // Returns the id given to the new row, or -1 if the insert failed with
            // IllegalStateException.
            return id;
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            closeDb();
        }
        return -1;
	}

	/**
	 * 根据用户id获取在它的圈子里未读的消息
     */
	public int countUnread(String otherId){
        //获取数据库实例
        db = getReadableDb();
		String sql = "select count(*) from  message where state=0 and to_id = ?" ;
		Cursor cursor =db.rawQuery(sql,new String[]{otherId});

        int count = 0;
		// count(*) always returns exactly one row, so the loop runs once. The database is closed
		// only on this path.
		while (cursor.moveToNext()){
            count = cursor.getInt(0);
            cursor.close();
            closeDb();
            break;
		}
		return count;
	}

	/**
	 * 获取可写的数据库实例
     */
	public SQLiteDatabase getWritableDb(){
		SQLiteDatabase db = helper.getWritableDatabase();
		return db;
	}

	/**
	 * 获取时间升序的聊天记录
	 */
	public List<MessageVO> getMessagesAscending(String otherId,int lastTime) {
		db = getReadableDb();
        List<MessageVO> list = new LinkedList<>();
        String sql = "SELECT * FROM  message WHERE to_id=? " +
                "ORDER BY time ASC limit 10 offset "+lastTime;
		Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(otherId)});

		while (cursor.moveToNext()) {
			MessageVO msg = new MessageVO();
			msg.id = cursor.getInt(cursor.getColumnIndex("_id"));
			msg.type = cursor.getInt(cursor.getColumnIndex("type"));
			msg.content = cursor.getString(cursor.getColumnIndex("content"));
			msg.garreZaContent = cursor.getString(cursor.getColumnIndex("garreZaContent"));
			msg.time = cursor.getLong(cursor.getColumnIndex("time"));
            msg.otherId = cursor.getString(cursor.getColumnIndex("otherId"));
            msg.from_id = cursor
                    .getString(cursor.getColumnIndex("from_id"));
            msg.from_nickName = cursor
					.getString(cursor.getColumnIndex("from_nickName"));
            msg.from_headImg = cursor
                    .getString(cursor.getColumnIndex("from_headImg"));
            msg.to_id = cursor
                    .getString(cursor.getColumnIndex("to_id"));
			msg.state = cursor.getInt(cursor.getColumnIndex("state"));
			list.add(msg);
		}
		cursor.close();
		closeDb();
		// The list is reversed after the cursor and database are closed; the order is the reverse
		// of the query's ascending order.
		Collections.reverse(list);
		return list;
	}

	/**
	 * 根据id删除该条信息
	 */
	public void deleteMessage(int id){
		db = getWritableDb();
		db.execSQL("delete from message where _id=?", new Object[]{ id});
		closeDb();
    }

	/** Stores each message through saveMessage, so a notice already stored from a push is replaced, not repeated. */
	public boolean saveMessages(List<MessageVO> messages) {
		for (MessageVO msg : messages)
			if (saveMessage(msg) < 0)
				return false;
		return true;
	}

	public boolean insertMessages(List<MessageVO> messages) {
		db = getWritableDb();
		db.beginTransaction();
		try {
			for (MessageVO msg : messages) {
				// The values are bound in column order from onCreate; a null _id lets SQLite
				// assign the key.
				db.execSQL(
						"INSERT INTO  message VALUES(?,?,?,?,?,?,?,?,?,?,?)",
						new Object[] { null, msg.type, msg.content, msg.garreZaContent,
                                msg.time,msg.otherId,msg.from_id,msg.from_nickName,msg.from_headImg,
                                msg.to_id,msg.state });
			}
			db.setTransactionSuccessful();
			// Returns true only if all rows were inserted in one transaction; otherwise nothing is
			// kept.
			return true;
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
            closeDb();
        }
		return false;
	}

	/**
	 * 获取可读的数据库实例
	 */
	public SQLiteDatabase getReadableDb(){
		SQLiteDatabase db = helper.getReadableDatabase();
		return db;
	}

    /**
     * 获取时间降序的聊天记录
     */
    public List<MessageVO> getMessagesDescending(String otherId,int lastTime) {
        db = getReadableDb();

        List<MessageVO> list = new LinkedList<MessageVO>();
        String sql = "SELECT * FROM  message WHERE to_id=? " +
                "ORDER BY time DESC LIMIT 10 offset "+lastTime;
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(otherId)});

        while (cursor.moveToNext()) {
            MessageVO msg = new MessageVO();
            msg.id = cursor.getInt(cursor.getColumnIndex("_id"));
            msg.type = cursor.getInt(cursor.getColumnIndex("type"));
            msg.content = cursor.getString(cursor.getColumnIndex("content"));
            msg.garreZaContent = cursor.getString(cursor.getColumnIndex("garreZaContent"));
            msg.time = cursor.getLong(cursor.getColumnIndex("time"));
            msg.otherId = cursor.getString(cursor.getColumnIndex("otherId"));
            msg.from_id = cursor
                    .getString(cursor.getColumnIndex("from_id"));
            msg.from_nickName = cursor
                    .getString(cursor.getColumnIndex("from_nickName"));
            msg.from_headImg = cursor
                    .getString(cursor.getColumnIndex("from_headImg"));
            msg.to_id = cursor
                    .getString(cursor.getColumnIndex("to_id"));
            msg.state = cursor.getInt(cursor.getColumnIndex("state"));
            list.add(msg);
        }
        cursor.close();
        closeDb();
        return list;
    }

	/**
	 * 标记未读为已读
	 */
	public void markRead(int id){
		db = getWritableDb();
		db.execSQL("update message set state=1 where _id="+id);
		closeDb();
	}


	/**
	 * 删除某个聊天表的所有内容
	 */
	public void deleteAll() {
		db = getWritableDb();
		db.execSQL("DELETE FROM message");
		closeDb();
	}

	/**
	 * Only the most recently opened db field is closed, and the field is cleared so a second call
	 * does nothing.
	 */
	public void closeDb() {
		if (db != null && db.isOpen()) {
			db.close();
			db = null;
		}
	}
}
