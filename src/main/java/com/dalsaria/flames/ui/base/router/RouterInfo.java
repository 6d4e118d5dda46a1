/*
 * Serializable data holder for a launch description: two int codes, an ActionInfo with three
 * strings, a package name, a category array, an optional flags value and a list of PactData
 * entries, each of which can hold its own nested PactData list through bundleValue. The class only
 * stores and prints these values and does not check that intentType or startType hold one of the
 * constants declared at its top. The object and its nested beans serialize as one graph, so any
 * List passed to setArgs or setBundleValue must itself be serializable.
 */
package com.dalsaria.flames.ui.base.router;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class RouterInfo implements Serializable {

    /**
     * The START_TYPE values run from 0, so a new object whose startType was never set reads as
     * START_TYPE_ACTIVITY.
     */
    public static final int START_TYPE_ACTIVITY = 0;
    public static final int START_TYPE_BROADCAST = 1;
    public static final int START_TYPE_ACTIVITY_INTERNAL = 2;

    /**
     * The ROUTER_TYPE values start at 1, so an intentType that was never set stays 0 and matches
     * none of them.
     */
    public static final int ROUTER_TYPE_ACTION = 1;
    public static final int ROUTER_TYPE_URI = 2;
    public static final int ROUTER_TYPE_COMPONENT = 3;

    private int intentType;
    private int startType;
    private ActionInfo actionObject;
    private String packageName;
    /**
     * The array is stored and returned by reference, so changes a caller makes to it after
     * setCategory or getCategory show up here.
     */
    private String[] category;
    /**
     * Boxed so that null, meaning no flags were given, stays distinct from an explicit 0.
     */
    private Integer flags;
    /**
     * May be null when no arguments were set, and callers reading it must allow for that.
     */
    private List<PactData> args;


    public int getIntentType() {
        return intentType;
    }

    public int getStartType() {
        return startType;
    }

    public ActionInfo getActionObject() {
        return actionObject;
    }

    public String getPackageName() {
        return packageName;
    }

    public String[] getCategory() {
        return category;
    }

    public Integer getFlags() {
        return flags;
    }

    public List<PactData> getArgs() {
        return args;
    }

    public void setIntentType(int intentType) {
        this.intentType = intentType;
    }

    public void setStartType(int startType) {
        this.startType = startType;
    }

    public void setActionObject(ActionInfo actionObject) {
        this.actionObject = actionObject;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setCategory(String[] category) {
        this.category = category;
    }

    public void setFlags(Integer flags) {
        this.flags = flags;
    }

    public void setArgs(List<PactData> args) {
        this.args = args;
    }

    /**
     * Groups the three strings that identify a target: an action, a component and a URI.
     */
    public static class ActionInfo implements Serializable {

        private String actionString;
        private String componentString;
        private String actionUri;

        public String getActionString() {
            return actionString;
        }

        public String getComponentString() {
            return componentString;
        }

        public String getActionUri() {
            return actionUri;
        }

        public void setActionString(String actionString) {
            this.actionString = actionString;
        }

        public void setComponentString(String componentString) {
            this.componentString = componentString;
        }

        public void setActionUri(String actionUri) {
            this.actionUri = actionUri;
        }

        @Override
        public String toString() {
            return "ActionObjectBean{" +
                    "actionString='" + actionString + '\'' +
                    ", componentString='" + componentString + '\'' +
                    ", actionUri='" + actionUri + '\'' +
                    '}';
        }
    }

    /**
     * One argument entry in which the value is always held as a String and vtype carries its type
     * separately, while bundleValue lets an entry hold a nested list of further entries.
     */
    public static class PactData implements Serializable {

        private String key;
        private String value;
        private String vtype;
        private List<PactData> bundleValue;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public String getVtype() {
            return vtype;
        }

        public List<PactData> getBundleValue() {
            return bundleValue;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setVtype(String vtype) {
            this.vtype = vtype;
        }

        public void setBundleValue(List<PactData> bundleValue) {
            this.bundleValue = bundleValue;
        }

        @Override
        public String toString() {
            // Printing bundleValue calls toString on each nested entry in turn, so the nesting
            // must form a tree and never point back to an entry that contains it.
            return "PactData{" +
                    "key='" + key + '\'' +
                    ", value='" + value + '\'' +
                    ", vtype='" + vtype + '\'' +
                    ", bundleValue=" + bundleValue +
                    '}';
        }
    }

    @Override
    public String toString() {
        // Arrays.toString prints the category contents, or "null" when no array was set, where
        // plain array concatenation would print only an identity string.
        return "RouterInfo{" +
                "intentType=" + intentType +
                ", startType=" + startType +
                ", actionObject=" + actionObject +
                ", packageName='" + packageName + '\'' +
                ", category=" + Arrays.toString(category) +
                ", flags=" + flags +
                ", args=" + args +
                '}';
    }
}
