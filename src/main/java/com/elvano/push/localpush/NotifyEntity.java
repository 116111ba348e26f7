/*
 * Stored record of one scheduled local notification, mapped to the push_info table by the
 * annotations on its fields. It is also carried as Serializable in intent extras. The
 * seven-argument constructor takes fireDate in seconds and stores milliseconds. toJson converts it
 * back to seconds under the key names savePush reads, with userInfo passed through
 * GsonUtils.toMaps. getColumn lists each column name with a type code from the TYPE_ constants.
 */
package com.elvano.push.localpush;

import com.elvano.pushUtils.db.annotation.Column;
import com.elvano.pushUtils.db.annotation.Id;
import com.elvano.pushUtils.db.annotation.Table;
import com.elvano.pushUtils.utils.GsonUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

@Table(name = "push_info")
public class NotifyEntity implements Serializable {
    /**
     * The serialized form is read back from the notifyEntity Bundle entry in
     * LocalPushManagerImpl.dealIntent.
     */
    private static final long serialVersionUID = 1733168890184640668L;

    /**
     * Type codes used as the values in getColumn.
     */
    public final static int TYPE_INT = 0;
    public final static int TYPE_STRING = 1;
    public final static int TYPE_LONG = 2;
    public final static int TYPE_BOOLEAN = 3;

    /**
     * Row key, distinct from gameId, which holds the caller's identifier.
     */
    @Id
    private int id;
    @Column(column = "game_id")
    private int gameId;// 游戏id
    private String title;// 标题
    private String content;// 内容
    @Column(column = "is_sound")
    private int isSound;// 播放声音
    @Column(column = "user_info")
    private String userInfo;// 用户信息

    /**
     * Milliseconds; the constructor multiplies the given seconds by 1000.
     */
    @Column(column = "fire_date")
    private long fireDate;// 通知时间

    @Column(column = "is_repeat")
    private int repeat;// 重复

    /**
     * Defaults to 0, so an entity saved without showType counts as shown in foreground.
     */
    @Column(column = "show_type")
    private int showType;// 0 shows in foreground

    @Column(column = "sound_name")
    private String soundName;// 自定义声音名字

    @Column(column = "icon_name")
    private String iconName;// 自定义图标名字

    /**
     * Set to 1 when savePush gets no vibrate key; LocalUtils enables vibration for 1 or 2.
     */
    private int vibrate;

    /**
     * 基本数据类型
     *
     * @return 0 TYPE_INT
     * 1 TYPE_STRING
     * 2 TYPE_LONG "fire_date"
     */
    public static Map<String, Integer> getColumn() {
        // title, content and vibrate carry no @Column, and their keys here are their field names.
        Map<String, Integer> maps = new HashMap<>();
        maps.put("id", TYPE_INT);
        maps.put("game_id", TYPE_INT);
        maps.put("title", TYPE_STRING);
        maps.put("content", TYPE_STRING);
        maps.put("is_sound", TYPE_INT);
        maps.put("user_info", TYPE_STRING);
        maps.put("fire_date", TYPE_LONG);
        maps.put("is_repeat", TYPE_INT);
        maps.put("show_type", TYPE_INT);
        maps.put("sound_name", TYPE_STRING);
        maps.put("icon_name", TYPE_STRING);
        maps.put("vibrate", TYPE_INT);
        return maps;
    }

    public NotifyEntity() {
    }

    /**
     * A null title, content or userInfo becomes an empty string, so isEmpty is false for any
     * instance built here. Example: fireDate 120 is stored as 120,000.
     */
    public NotifyEntity(int gameId, String title,
                        String content, int isSound, String userInfo, long fireDate,
                        int isRepeat) {
        super();
        this.gameId = gameId;
        this.title = title == null ? "" : title;
        this.content = content == null ? "" : content;
        this.isSound = isSound;
        this.userInfo = userInfo == null ? "" : userInfo;
        this.fireDate = fireDate * 1000;
        this.repeat = isRepeat;
    }

    public String getContent() {
        return content;
    }

    public long getFireDate() {
        return this.fireDate;
    }

    public int getGameId() {
        return gameId;
    }

    public String getIconName() {
        return iconName;
    }

    public int getId() {
        return id;
    }

    public int getRepeat() {
        return repeat;
    }

    public int getShowType() {
        return showType;
    }

    public String getSoundName() {
        return soundName;
    }

    public String getTitle() {
        return title;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public int getVibrate() {
        return vibrate;
    }

    /**
     * 验证参数的有效性
     */
    public boolean isEmpty() {
        if (title == null || content == null || userInfo == null) {
            return true;
        }
        return false;
    }

    public int isSound() {
        return isSound;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setSoundName(String soundName) {
        this.soundName = soundName;
    }

    public void setVibrate(int vibrate) {
        this.vibrate = vibrate;
    }

    /**
     * 前台显示通知
     */
    public boolean showInForeground() {
        // showType 0, the default, means show in foreground; any other value means not.
        if (showType == 0) {
            return true;
        }
        return false;
    }

    /**
     * gameId goes out as identifier, title as alertTitle and content as alertBody, matching the
     * keys savePush reads.
     */
    public Map<String, Object> toJson() {
        Map<String, Object> map = new HashMap<>();
        map.put("identifier", gameId);
        map.put("alertTitle", title);
        map.put("alertBody", content);
        map.put("isSound", isSound);
        // userInfo is stored as a string and handed back through GsonUtils.toMaps.
        map.put("userInfo", GsonUtils.toMaps(userInfo));
        // ms -> s
        map.put("fireDate", fireDate / 1000);
        map.put("repeat", repeat);
        map.put("showType", showType);
        map.put("soundName", soundName);
        map.put("iconName", iconName);
        map.put("vibrate", vibrate);
        return map;
    }

    @Override
    public String toString() {
        // vibrate is not included.
        return "NotifyEntity{" +
                "id=" + id +
                ", gameId=" + gameId +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", isSound=" + isSound +
                ", userInfo='" + userInfo + '\'' +
                ", fireDate=" + fireDate +
                ", repeat=" + repeat +
                ", showType=" + showType +
                ", soundName='" + soundName + '\'' +
                ", iconName='" + iconName + '\'' +
                '}';
    }
}
