package cn.bmob.app.activity;

/**
 * A chat time label: the day (empty for today), the part of the day and the clock time.
 */
class TimeData {
    final String day;
    final String partOfDay;
    final String clock;

    TimeData(String day, String partOfDay, String clock) {
        this.day = day;
        this.partOfDay = partOfDay;
        this.clock = clock;
    }

    @Override
    public String toString() {
        // The space follows only a non-empty day, as in "昨天 晚上11:59", while today reads "凌晨3:05".
        return (day.length() == 0 ? "" : day + " ") + partOfDay + clock;
    }
}
