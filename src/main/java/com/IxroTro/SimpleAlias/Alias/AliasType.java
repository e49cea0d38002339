package com.IxroTro.SimpleAlias.Alias;

public enum AliasType {
	SINGLE("Single command"),
	MULTIPLE("Multiple command"),
	TEXT("Text display");
	
	private String name;
	
	AliasType(String name) {
		this.name = name;
	}
	
	public String getName() {
		return name;
	}
	
	/**
	 * Reads back a stored Type; a missing or unknown name gives null.
	 */
	public static AliasType fromName(String name) {
		for(AliasType type : values()) {
			if(type.getName().equalsIgnoreCase(name))
				return type;
		}
		return null;
	}
}
