/*
 * Stores a named set of crate items as a Morphia entity in the "contents" collection. After
 * loading, init must run so each item's icon and prize are rebuilt from their serialized strings;
 * setItems does this itself, but addItem does not. Items are matched by uuid for replacement and
 * by icon display name for lookup; update saves through the content manager.
 */
package net.lorrilia.global.crates.objects;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.lorrilia.global.Global;

import org.bson.types.ObjectId;
import org.mongodb.morphia.annotations.Entity;
import org.mongodb.morphia.annotations.Id;

@Entity(value = "contents", noClassnameStored = true)
public class CrateContent {

	@Id private ObjectId id; //MONGO ID

	private String name;
	private String displayName;

	private List<CrateItem> items;

	public CrateContent() {
		this.items = new ArrayList<>();
	}

	public void init() {
		for(CrateItem ci : items) {
			ci.init();
		}
	}

	public ObjectId getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<CrateItem> getItems() {
		return items;
	}

	public void setItems(List<CrateItem> items) {
		this.items = items;
		init();
	}
	
	public void addItem(CrateItem item) {
		this.items.add(item);
	}
	
	/**
	 * Builds a new list where any item with the same uuid is replaced. If none match, nothing is
	 * added and the list keeps the same items.
	 */
	public void updateItem(CrateItem item) {
		List<CrateItem> list = new ArrayList<>();
		
		for(CrateItem ci : items) {
			if(ci.getUuid().equals(item.getUuid())) {
				list.add(item);
			}else {
				list.add(ci);
			}
		}
		
		this.items = list;
	}
	
	/**
	 * Compares icon display names, not uuids. Objects.equals treats two null names as equal, so
	 * two unnamed icons match.
	 */
	public boolean hasCrateItem(CrateItem ci) {
		for(CrateItem inCc : this.getItems()) {
			if(Objects.equals(inCc.getIcon().getItemMeta().getDisplayName(), ci.getIcon().getItemMeta().getDisplayName())) {
				return true;
			}
		}
			
		return false;
	}
	
	/**
	 * Returns the first item whose icon display name equals name, or null if none does.
	 */
	public CrateItem getItemByName(String name) {
		for(CrateItem inCc : this.getItems()) {
			if(Objects.equals(inCc.getIcon().getItemMeta().getDisplayName(), name)) {
				return inCc;
			}
		}
			
		return null;
	}
	
	public void removeItem(CrateItem item) {
		// CrateItem doesn't override equals, so only that same object is removed.
		this.items.remove(item);
	}

	public String getDisplayName() {
		return displayName;
	}

	public CrateContent setDisplayName(String displayName) {
		this.displayName = displayName;
		return this;
	}

	public void update() {
		Global.getPl().getCrateContentManager().update(this);
	}
}
