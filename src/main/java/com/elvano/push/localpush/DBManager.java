/*
 * Stores local push definitions as NotifyEntity rows in table push_info and keeps their alarms in
 * step. Saves, deletes and queries are posted as messages to a single background HandlerThread, so
 * they run one at a time in the order they were sent, and their outcomes go back to the game
 * through LocalPushManagerImpl.backGame; getAllEntities instead reads synchronously on the
 * caller's thread. A schema upgrade adds any entity columns the existing table lacks.
 */
package com.elvano.push.localpush;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.elvano.pushUtils.db.DbUtils;
import com.elvano.pushUtils.db.sqlite.Selector;
import com.elvano.pushUtils.db.sqlite.WhereBuilder;
import com.elvano.pushUtils.exception.DbException;
import com.elvano.pushUtils.utils.LogUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DBManager {

    /**
     * Raising this number makes DbUtils call the upgrade listener below, which is where new
     * columns get added to an existing table.
     */
    private static final int DB_VERSION = 3;
    private static DBManager instance;
    /**
     * Message codes for the handler; each request type needs a distinct value because
     * handleMessage and its error branch switch on it.
     */
    private static final int QUERY = 4;
    private static final int SAVE = 1;
    private static final int DELETE = 2;
    private static final int DELETE_ALL = 3;

    private DbUtils utils;
    private Handler mHandler;

    private DBManager(final Context context) {
        utils = DbUtils.create(context, "yz_push", DB_VERSION, new DbUtils.DbUpgradeListener() {
            @Override
            public void onUpgrade(DbUtils dbUtils, int oldVersion, int newVersion) {
                if (oldVersion != newVersion) {
                    LogUtils.i("update db now!");
                    updateTable(dbUtils, NotifyEntity.class);
                }
            }
        });
        HandlerThread handlerThread = new HandlerThread("db_thread");
        handlerThread.start();
        mHandler = new Handler(handlerThread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                try {
                    LogUtils.d("handler,what:" + msg.what);
                    switch (msg.what) {
                        case SAVE:
                            NotifyEntity entity = (NotifyEntity) msg.obj;
                            // game_id acts as the unique key: a second add with an existing id is
                            // rejected with code -2 and schedules no alarm, so a caller must
                            // delete before re-adding.
                            NotifyEntity result = utils.findFirst(Selector.from(NotifyEntity.class).where("game_id", "=", entity.getGameId()));
                            if (result == null) {
                                LogUtils.d("saveEntity：" + entity.toString());
                                // The row is saved before the success callback and before the
                                // alarm is set, so a DbException here reports failure through the
                                // catch and no alarm is started.
                                utils.saveBindingId(entity);
                                //推送添加成功，回调给游戏
                                LocalPushManagerImpl.getInstance().backGame("addLocalNotifcation", 1, "推送添加成功", entity.toJson());
                                //添加定时器
                                LocalAlarmManager.getInstance(context).startAlarm(entity);
                            } else {
                                LocalPushManagerImpl.getInstance().backGame("addLocalNotifcation", -2, "该标识符的本地推送已存在，请删除后，再添加！", entity.toJson());
                            }
                            break;
                        case DELETE:
                            // An id with no row is ignored and deletes send no callback; otherwise
                            // the row is removed and the alarm is cancelled using the stored
                            // entity, which rebuilds the matching PendingIntent.
                            NotifyEntity entity1 = utils.findFirst(Selector.from(NotifyEntity.class).where("game_id", "=", msg.arg1));
                            if (entity1 != null) {
                                utils.delete(NotifyEntity.class, WhereBuilder.b("game_id", "=", msg.arg1));
                                //删除定时器
                                LocalAlarmManager.getInstance(context).cancelAlarmByEntity(entity1);
                            }
                            break;
                        case DELETE_ALL:
                            //取消定时器
                            LocalAlarmManager.getInstance(context).deleteAllAlarm(utils.findAll(NotifyEntity.class));
                            utils.deleteAll(NotifyEntity.class);
                            break;
                        case QUERY:
                            NotifyEntity entity2 = utils.findFirst(Selector.from(NotifyEntity.class).where("game_id", "=", msg.arg1));
                            if (entity2 != null) {
                                //找到通知
                               LocalPushManagerImpl.getInstance().backGame("fetchLocalNotification", 1, "本地有该推送", entity2.toJson());
                            } else {
                                LocalPushManagerImpl.getInstance().backGame("fetchLocalNotification", 0, "本地无该推送", null);
                            }
                            break;
                        default:
                            break;
                    }
                } catch (DbException e) {
                    // Only save and query failures are reported back to the game, each with code
                    // 0; a failed delete is only logged.
                    if (msg.what == SAVE) {
                        LogUtils.e("save db error:" + e.getMessage());
                        LocalPushManagerImpl.getInstance().backGame("addLocalNotifcation", 0, "保存失败", ((NotifyEntity) msg.obj).toJson());
                    } else if (msg.what == QUERY) {
                        LogUtils.e("query db error:" + e.getMessage());
                        LocalPushManagerImpl.getInstance().backGame("fetchLocalNotification", 0, "本地无该推送", null);
                    } else {
                        LogUtils.e("db failed:" + e.getMessage());
                        e.printStackTrace();
                    }
                }
                // Returning false lets the Handler also run its own handleMessage, which does
                // nothing here since the Handler is not subclassed.
                return false;
            }
        });
    }

    public static DBManager getInstance(Context context) {
        // The first caller's Context is kept for the life of the process; contexts passed later
        // are ignored.
        synchronized (DBManager.class) {
            if (instance == null) {
                instance = new DBManager(context);
            }
            return instance;
        }
    }


    /**
     * Reads the current column names of push_info (select * reports them even when there are no
     * rows) and compares them with NotifyEntity.getColumn(), which maps each field to a type code.
     * Each missing field is added: code 1 as TEXT, codes 0, 2 and 3 as INTEGER, any other code not
     * at all; existing columns are left as they are. For example a field "sound" with code 1 that
     * the table lacks yields "alter table push_info add sound TEXT".
     */
    private void updateTable(DbUtils dbUtils, Class<?> cls) {
        try {
            if (dbUtils.tableIsExist(cls)) {
                Cursor c = dbUtils.execQuery("select * from push_info");
                Map<String, String> entityColumn = new HashMap<>();
                int count = c.getColumnCount();
                for (int j = 0; j < count; j++) {
                    LogUtils.i("find in table push_info column " + c.getColumnName(j));
                    entityColumn.put(c.getColumnName(j), c.getColumnName(j));
                }
                c.close();
                Map<String, Integer> mapField = NotifyEntity.getColumn();
                Iterator i = (mapField.keySet()).iterator();
                while (i.hasNext()) {
                    String field = (String) i.next();
                    LogUtils.i("find in entity field " + field);
                    if (!entityColumn.containsKey(field)) {
                        entityColumn.put(field, field);
                    } else {
                        continue;
                    }
                    LogUtils.i("need add field " + field);
                    if (1 == mapField.get(field)) {
                        dbUtils.execNonQuery("alter table push_info add " + field + " TEXT ");
                        LogUtils.i("exec sql:alter table push_info add " + field + " TEXT ");
                    } else if (0 == mapField.get(field)
                            || 2 == mapField.get(field)
                            || 3 == mapField.get(field)) {
                        dbUtils.execNonQuery("alter table push_info add " + field + " INTEGER ");
                        LogUtils.i("exec sql:alter table push_info add " + field + " INTEGER ");
                    }
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void deleteAllEntity() {
        Message message1 = Message.obtain(mHandler, DELETE_ALL);
        mHandler.sendMessage(message1);
    }

    public void deleteEntity(int gameId) {
        // The id travels in arg1 and the entity in obj (see setEntity), which is what
        // handleMessage reads for each code.
        Message message1 = Message.obtain(mHandler, DELETE, gameId, 0);
        mHandler.sendMessage(message1);
    }

    /**
     * Runs on the calling thread rather than the handler thread and returns null when the query
     * throws, so callers have to check for null.
     */
    public List<NotifyEntity> getAllEntities() {
        List<NotifyEntity> datas = null;
        try {
            datas = utils.findAll(NotifyEntity.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return datas;
    }

    public void getEntity(int gameId) {
        LogUtils.d("getEntity");
        Message message1 = Message.obtain(mHandler, QUERY, gameId, 0);
        mHandler.sendMessage(message1);
    }

    public void setEntity(NotifyEntity entity) {
        LogUtils.d("setEntity");
        Message message1 = Message.obtain(mHandler, SAVE, 0, 0, entity);
        mHandler.sendMessage(message1);
    }
}
