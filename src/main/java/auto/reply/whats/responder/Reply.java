/*
 * One auto-reply rule, a row of the Titles table. The fields follow the table's columns: title is
 * the contact ("All" for the default rules), reply the save time, replyTime the delay as
 * "<number>:<unit>" and alarmOnOff the rule's state, "On" or "Off".
 */
package auto.reply.whats.responder;

public class Reply {
    public int id;
    public String title;
    public long reply;
    public String replyMsg;
    public String receiveMsg;
    public String replyType;
    public String replyTime;
    public String alarmOnOff;

    public Reply() {
    }

    /**
     * Takes the values in the table's column order, as the cursor readers give them.
     */
    public Reply(int id, String title, long reply, String replyMsg, String receiveMsg, String replyType,
                 String replyTime, String alarmOnOff) {
        this(receiveMsg, title, reply, replyMsg, replyTime, replyType, alarmOnOff, id);
    }

    /**
     * Takes the values in the order of the rule editor's form; a new rule has no id yet.
     */
    public Reply(String receiveMsg, String title, long reply, String replyMsg, String replyTime, String replyType,
                 String alarmOnOff) {
        this.receiveMsg = receiveMsg;
        this.title = title;
        this.reply = reply;
        this.replyMsg = replyMsg;
        this.replyTime = replyTime;
        this.replyType = replyType;
        this.alarmOnOff = alarmOnOff;
    }

    public Reply(String receiveMsg, String title, long reply, String replyMsg, String replyTime, String replyType,
                 String alarmOnOff, int id) {
        this(receiveMsg, title, reply, replyMsg, replyTime, replyType, alarmOnOff);
        this.id = id;
    }
}
