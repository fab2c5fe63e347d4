package com.alnetia.app.event;

/**
 * 扬尘仪设备实时数据
 */
public class DustEquipRealDataEvent {
}
