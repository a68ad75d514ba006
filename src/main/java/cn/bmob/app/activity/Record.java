package cn.bmob.app.activity;

import cn.bmob.utils.BaseModel;

/**
 * One chat message as ChatActivity stores it in the draft's "c" array.
 */
class Record extends BaseModel {
    private int position;
    private int type;
    private String content;
    private String filepath;

    /**
     * The tests read these fields back under the same names. The first message has position 0.
     */
    Record(int position, int type, String content, String filepath) {
        this.position = position;
        this.type = type;
        this.content = content;
        this.filepath = filepath;
    }
}
