package com.alnetia.app.event;

/**
 * 智能喷淋除尘设备实时数据
 */
public class SprayDustControlRealDataEvent {
}
