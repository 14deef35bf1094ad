package net.lorrilia.global.automessage.objects;

import java.util.ArrayList;
import java.util.List;

/**
 * A named auto message; each line is broadcast centred.
 */
public class AMsg {

	private String name;
	private List<String> list = new ArrayList<>();

	public AMsg(String name, String line) {
		this.name = name;
		this.list.add(line);
	}

	public String getName() {
		return name;
	}

	/**
	 * Returns the live list of lines.
	 */
	public List<String> getList() {
		return list;
	}
}
