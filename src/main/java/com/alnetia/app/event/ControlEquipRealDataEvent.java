package com.alnetia.app.event;

/**
 * 喷淋除尘控制器实时数据
 */
public class ControlEquipRealDataEvent {
}
