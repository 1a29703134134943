/*
 * Mutable holder describing one database column along with its reflected Field.
 */
package com.bit.lib.db;

import java.lang.reflect.Field;

public class ColumnAttribute {
    public String name, type;
    public int length;
    public Field field;
    public String default_value = null;
    public boolean primary = false;
    public boolean autoincrement = false;
    
}
