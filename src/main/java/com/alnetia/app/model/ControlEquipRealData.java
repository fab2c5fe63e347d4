/*
 * Holds a control device's latest real-time status and decodes its packed configuration strings
 * into display values. FlagGroup is read character by character for the mode, power, water and
 * interval flags. Timing() picks the schedule string, taking the second comma-separated field of
 * AutoConfig when Version is 15 or higher. The time-slot, weekday and interval getters all parse
 * fixed offsets of that string. The manual getters parse ManualConfig the same way but return
 * defaults below Version 15. A string too short for an offset yields a placeholder such as
 * "00:00:00", false, 0 or 10 instead of an index error.
 */
package com.alnetia.app.model;

import com.alnetia.app.util.StringUtil;
import com.alnetia.common.util.DateUtil;
import com.alnetia.common.util.LogUtil;

import java.io.Serializable;
import java.util.Date;

/**
 * The string fields default to "" so the length checks and split calls below work on an object
 * whose fields were never set.
 */
public class ControlEquipRealData implements IJsonModel, Serializable
{
    /**
     * 设备ID
     */
    public int    EquipId;
    /**
     * 设备版本号
     */
    public int Version;
    /**
     * 是否在线
     */
    public boolean IsOnline;
    /**
     * 接收时间
     */
    public Date ReceiptTime;

    /**
     * 状态标识符组
     */
    public String FlagGroup = "";
    /**
     * 定时配置项数据
     */
    public String Timing = "";

    /**
     * 自动配置项数据
     */
    public String AutoConfig = "";

    /**
     * 手动配置项数据
     */
    public String ManualConfig = "";
    /**
     * 纬度
     */
    public double Latitude = 0;
    /**
     * 经度
     */
    public double Longitude = 0;
    public Date UpdateTime;
    /**
     * 地址描述
     */
    public String Location = "--";

    /**
     * 接收时间
     * @return
     */
    public String ReceiptTimeString(){
        if(ReceiptTime == null){
            return "--";
        }
        return DateUtil.dateToString(ReceiptTime);
    }
    /**
     * 工作模式。可能值：0->手动；1->自动
     */
    public Boolean ManualSwitchModel(){
        String flagGroup =FlagGroup;
        // FlagGroup is a string of digit flags: index 0 is the mode, index 1 power, index 2 water,
        // and index 4 the interval flag below Version 15. A string shorter than the needed
        // position reads as false.
        if(flagGroup.length() < 1){
            return false;
        }
        // '0' at index 0 means manual and returns true, so for FlagGroup "0110" this returns true
        // and ControlModelString shows 手动.
        if(flagGroup.charAt(0) == '0'){
            return true;
        }
        else{
            return false;
        }
    }

    public String ControlModelString(){
        boolean manualWorkEnable = ManualSwitchModel();
        return  (manualWorkEnable?"手动":"自动");
    }

    /**
     * 开关机。可能值：0->关机；1->开机
     */
    public Boolean SwitchOn(){
        String flagGroup = FlagGroup;
        if(flagGroup.length() < 2){
            return false;
        }
        // Only '1' counts as on; any other character, such as '0' or a letter, reads as off.
        // HaveWater follows the same rule at index 2.
        if(flagGroup.charAt(1) == '1'){
            return true;
        }
        else{
            return false;
        }
    }

    public String  SwitchOnStateString(){
        boolean switchOn = SwitchOn();
        return (switchOn?"开启":"关闭");
    }

    /**
     * 水压标识位。可能值：0->缺水；1->有水
     */
    public Boolean HaveWater(){
        String flagGroup = FlagGroup;
        if(flagGroup.length() < 3){
            return false;
        }
        if(flagGroup.charAt(2) == '1'){
            return true;
        }
        else{
            return false;
        }
    }

    public String  WaterStateString(){
        boolean haveWater = HaveWater();
        return (haveWater?"有水":"缺水");
    }
    /**
     * 自动配置首位即间歇工作标识是否开启
     */
    public Boolean IntervalEnable(){
        String autoWorkConfig =FlagGroup;
        // From Version 15 the interval flag is read from the first comma-separated field of
        // AutoConfig. For "00001,..." index 4 is '1', so this returns true.
        if(Version>=15){
            String[] data = AutoConfig.split(",");
            // split returns an empty array for a string made only of commas, and FlagGroup is kept
            // in that case. An empty AutoConfig gives one empty field, which fails the length
            // check and returns false.
            autoWorkConfig = (data.length> 0 ?data[0]:autoWorkConfig);
        }
        if(autoWorkConfig.length() < 5){
            return false;
        }
        if(autoWorkConfig.charAt(4) == '1'){
            return true;
        }
        else{
            return false;
        }
    }
    /**
     * 间歇开机时间
     */
    public int IntervalOpenTime(){
        String timing = Timing();
        // The interval values follow the weekday blocks. Under 72 characters they sit at 36+8 =
        // 44. From 72 to 103 characters they sit at 60+8 = 68. From 104 up they sit at 60+40 =
        // 100, after five 8-character weekday blocks.
        int index = ((timing.length()>=72)?60:36) + ((timing.length()>=104)?40:8);
        if(timing.length() >= index+2){
            String timeString = timing.substring(index,index+2);
            // parseInt throws NumberFormatException if the two characters are not digits.
            return Integer.parseInt(timeString);
        }
        return 0;
    }
    /**
     * 间歇关机时间
     */
    public int IntervalCloseTime(){
        String timing = Timing();
        int index = ((timing.length()>=72)?60:36) + ((timing.length()>=104)?40:8);
        // The close value is the next two digits after the open value, so index+4 characters are
        // needed. For example, "0510" at index 44 gives open 5 and close 10.
        if(timing.length() >= index+4){
            String timeString = timing.substring(index+2,index+4);
            return Integer.parseInt(timeString);
        }
        return 0;
    }

    public String OpenTime1(){
        // OpenTime1..5 and CloseTime1..5 expose schedule slots 0 to 4 of getOpenTime and
        // getCloseTime.
        return getOpenTime(0);

    }

    public String CloseTime1(){
        return getCloseTime(0);
    }

    public String OpenTime2(){
        return getOpenTime(1);

    }

    public String CloseTime2(){

        return getCloseTime(1);
    }

    public String OpenTime3(){
        return getOpenTime(2);

    }

    public String CloseTime3(){
        return getCloseTime(2);
    }

    public String OpenTime4(){
        return getOpenTime(3);

    }

    public String CloseTime4(){

        return getCloseTime(3);
    }

    public String OpenTime5(){
        return getOpenTime(4);

    }

    public String CloseTime5(){

        return getCloseTime(4);
    }

    private String getOpenTime(int order){

        String timing = Timing();

        // Each slot takes 12 characters: an open time hhmmss, then a close time hhmmss. Slots 0 to
        // 4 therefore cover characters 0 to 59, and slot 2 opens at 24.
        int startIndex = 0 + order*12;

        // A slot past the end of the string reads as "00:00:00", which TimingString treats as an
        // empty slot.
        if (timing.length() < startIndex + 6) {
            return "00:00:00";
        }
        String hour = timing.substring(startIndex,startIndex+2);
        String minute = timing.substring(startIndex+2,startIndex+4);
        String second = timing.substring(startIndex+4,startIndex+6);
        return hour+":"+minute+":"+second;
    }
    private String getCloseTime(int order){

        String timing = Timing();

        // The close time starts 6 characters after the same slot's open time; for example, slot 2
        // closes at characters 30 to 35.
        int startIndex = 6 + order*12;

        if (timing.length() < startIndex + 6) {
            return "00:00:00";
        }
        String hour = timing.substring(startIndex,startIndex+2);
        String minute = timing.substring(startIndex+2,startIndex+4);
        String second = timing.substring(startIndex+4,startIndex+6);
        return hour+":"+minute+":"+second;
    }

    public String Timing(){
        // From Version 15 the schedule is the second comma-separated field of AutoConfig. If that
        // field is missing or empty, the legacy Timing field is used, passed through
        // StringUtil.getTrimedString; the AutoConfig field is returned as it stands.
        if(Version>=15){
            String[] data = AutoConfig.split(",");
            if(data.length<2){
                return StringUtil.getTrimedString(Timing);
            }
            String autoWorkConfig = data[1];
            if(StringUtil.isNotEmpty(autoWorkConfig,true)){
                return autoWorkConfig;
            }
            return StringUtil.getTrimedString(Timing);
        }
        else{
            return StringUtil.getTrimedString(Timing);
        }

    }

    public String  TimingString(){
        // An empty first slot means no schedule at all, even if later slots hold times.
        if (OpenTime1().equals("00:00:00") && CloseTime1().equals("00:00:00")) {
            return "无";
        }
        // substring(0,5) keeps "HH:MM" from "HH:MM:SS", so a slot of 080000 to 120000 becomes
        // "08:00开-12:00关".
        String  firstTimeStr  = OpenTime1().substring(0,5)+"开-"+CloseTime1().substring(0,5) +"关";
        // Slots are appended in order, separated by ";", up to the first slot whose open and close
        // are both zero. Later slots are then ignored, and the interval mark is added before
        // returning.
        if(!OpenTime2().equals("00:00:00") || !CloseTime2().equals("00:00:00") ){
            firstTimeStr = firstTimeStr  + ";" + OpenTime2().substring(0,5)+"开-"+CloseTime2().substring(0,5) +"关";
        }
        else{
            if(IntervalEnable())
                firstTimeStr = firstTimeStr+"(间歇工作)";
            return firstTimeStr;
        }
        if(!OpenTime3().equals("00:00:00") || !CloseTime3().equals("00:00:00") ){
            firstTimeStr = firstTimeStr  + ";" + OpenTime3().substring(0,5)+"开-"+CloseTime3().substring(0,5) +"关";
        }
        else{
            if(IntervalEnable())
                firstTimeStr = firstTimeStr+"(间歇工作)";
            return firstTimeStr;
        }
        if(!OpenTime4().equals("00:00:00") || !CloseTime4().equals("00:00:00") ){
            firstTimeStr = firstTimeStr  + ";" + OpenTime4().substring(0,5)+"开-"+CloseTime4().substring(0,5) +"关";
        }
        else{
            if(IntervalEnable())
                firstTimeStr = firstTimeStr+"(间歇工作)";
            return firstTimeStr;
        }
        if(!OpenTime5().equals("00:00:00") || !CloseTime5().equals("00:00:00") ){
            firstTimeStr = firstTimeStr  + ";" + OpenTime5().substring(0,5)+"开-"+CloseTime5().substring(0,5) +"关";
        }
        else{
            if(IntervalEnable())
                firstTimeStr = firstTimeStr+"(间歇工作)";
            return firstTimeStr;
        }
        // When all five slots are filled, the interval mark is still appended if the interval flag
        // is enabled.
        if(IntervalEnable())
            firstTimeStr = firstTimeStr+"(间歇工作)";
        return firstTimeStr;
    }

    public boolean[] Weeks(){
        // Weeks and Weeks1 both read weekday block 0.
        return getWeeks(0);
    }

    public String WeeksString(){
        return getWeekString(getWeeks(0));
    }

    public boolean[] Weeks1(){
        return getWeeks(0);
    }

    public String Weeks1String(){
        return getWeekString(getWeeks(0));
    }

    public boolean[] Weeks2(){
        return getWeeks(1);
    }

    public String Weeks2String(){
        return getWeekString(getWeeks(1));
    }

    public boolean[] Weeks3(){

        return getWeeks(2);
    }

    public String Weeks3String(){
        return getWeekString(getWeeks(2));
    }

    public boolean[] Weeks4(){
        return getWeeks(3);
    }

    public String Weeks4String(){
        return getWeekString(getWeeks(3));
    }

    public boolean[] Weeks5(){
        return getWeeks(4);
    }

    public String Weeks5String(){

        return getWeekString(getWeeks(4));
    }

    private boolean[] getWeeks(int order){

        boolean[] weeks = new boolean[8];

        String timing = Timing();

        // Weekday flags follow the time slots: at 36 for a string under 72 characters, after three
        // slots, and at 60 otherwise, after five slots.
        int  startIndex =(timing.length()>=72)?60:36;

        // Only a string of 104 or more characters holds one 8-character weekday block per slot, at
        // 60, 68, 76, 84 and 92. Shorter strings give the same block for every order.
        if(timing.length()>=104){
            startIndex+=8*order;
        }

        // At least startIndex+8 characters are required, although only 7 are read; otherwise every
        // flag stays false.
        if (timing.length() <= startIndex + 7) {
            return weeks;
        }
        // weeks[0] is Sunday and weeks[1..6] are Monday to Saturday, as getWeekString reads them.
        // weeks[7] is never set and stays false.
        for(int i=0;i<7;i++){
            weeks[i] = timing.charAt(startIndex+i) == '1';
        }
        return weeks;
    }
    private String getWeekString(boolean[] weeks){
        String[] weeksStrArr = new String[]{"周一,","周二,","周三,","周四,","周五,","周六,","周日,"};
        String weekStr = "";
        // Monday to Saturday are built from weeks[1..6], then Sunday is appended from weeks[0] so
        // it comes last. Flags "1100000" give "周一,周日," before the trailing comma is cut.
        for(int i=0;i<6;i++){
            if(weeks[i+1]){
             weekStr = weekStr+weeksStrArr[i];
            }
        }
        if(weeks[0]){
            weekStr = weekStr+"周日,";
        }
        // Any chosen day leaves at least 3 characters, so an empty result becomes "无".
        return weekStr.length()>2?weekStr.substring(0,weekStr.length()-1):"无";
    }

    /**
     * 手动工作时长
     */

    public int  ManualWorkTime(){
        // Manual settings exist only from Version 15; older devices return 0.
        if(Version<15){
            return 0;
        }
        String config1 = ManualConfig;
        LogUtil.d("ManualWorkTime:config1="+config1);
        // ManualConfig is comma-separated. Field 0 holds flags, with index 4 the manual interval
        // flag. Field 1 holds the start time, end time and interval values.
        String[] data = config1.split(",");
        if(data.length<2){
            LogUtil.w("ManualWorkTime:data.length="+data.length);
            return 0;
        }
        String config2String = data[1];
        if (config2String.length() < 12) {
            return 0;
        }
        LogUtil.d("ManualWorkTime:config2="+config2String);
        // Characters 0-5 and 6-11 are two hhmmss times. Both are placed on the same date, so only
        // the time of day counts. The minutes between them come from DateUtil.getDistanceMintues,
        // cast to int.
        String hour1 = config2String.substring(0,2);
        String minute1 = config2String.substring(2,4);
        String second1 = config2String.substring(4,6);

        String hour2 = config2String.substring(6,8);
        String minute2 = config2String.substring(8,10);
        String second2 = config2String.substring(10,12);

        return (int)DateUtil.getDistanceMintues("2000-1-1 "+hour1 + ":" + minute1 + ":" + second1,"2000-1-1 "+hour2 + ":" + minute2 + ":" + second2);
    }
    /**
     * 手动界面间歇工作是否开启
     */
    public Boolean ManualIntervalEnable(){
        if(Version<15){
            return false;
        }
        String[] data = ManualConfig.split(",");

        // The length is 0 only when ManualConfig consists of commas alone.
        if(data.length<1){
            return  false;
        }
        String config1String = data[0];

        if (config1String.length() < 5) {
            return false;
        }
        if (config1String.charAt(4) == '1') {
            return true;
        } else {
            return false;
        }
    }
    /**
     * 手动工作开启间歇时间
     */
    public int ManualIntervalOpenTime(){
        if(Version<15){
            return 10;
        }
        String[] data = ManualConfig.split(",");

        if(data.length<2){
            return  10;
        }
        String config2String = data[1];

        // The manual interval open value is at 68, or at 100 when field 1 has 104 or more
        // characters, matching the layout Timing() uses.
        int startIndex = 68;
        if (config2String.length() >= 104) {
            startIndex = 100;
        }

        if(config2String.length() >= startIndex+2){
            String strTime = config2String.substring(startIndex,  startIndex+2);

            int intTime = Integer.parseInt(strTime);

            // A stored 00 and any missing data both fall back to 10, so the result is never 0.
            return  intTime==0?10:intTime;
        }
        return 10;
    }
    /**
     * 手动工作关闭间歇时间
     */
    public int ManualIntervalCloseTime(){
        if(Version<15){
            return 10;
        }
        String[] data = ManualConfig.split(",");
        if(data.length<2){
            return 10;
        }
        String config2String = data[1];

        int startIndex = 68;
        if (config2String.length() >= 104) {
            startIndex = 100;
        }

        // The close value is the two digits right after the open value at the same offset, with
        // the same fallback to 10.
        if(config2String.length() >= startIndex+4){

            String strTime = config2String.substring( startIndex+2,  startIndex+4);

            int intTime = Integer.parseInt(strTime);

            return intTime==0?10:intTime;
        }
        return 10;
    }
}
