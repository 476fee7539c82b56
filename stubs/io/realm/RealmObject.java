/*
 * Stand-in for Realm's Java library: the base of the objects that the in-memory Realm stores.
 */
package io.realm;

/**
 * Has none of Realm's instance methods, such as deleteFromRealm.
 */
public abstract class RealmObject {
}
