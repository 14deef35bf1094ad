/*
 * Generic cloneable, serializable holder of a private key-to-value HashMap that Guava creates.
 */
package net.lorrilia.global.player.utils;

import com.google.common.collect.Maps;

import java.io.Serializable;
import java.util.HashMap;

public class Invitation<K, V> implements Cloneable, Serializable {

	private HashMap<K, V> map = Maps.newHashMap();
}
