/*
 * Empty class with no members, state or behavior.
 */
package com.alnetia.app;

public class BaseEquipApp {
}
