/*
 * Plain holder for a city record with id, name, code and description; only id has a setter, so the
 * other fields come from the four-argument constructor or stay null after the empty one.
 */
package com.norsarel.fanbeiapp.db;

public class CityInfo {
    private Long id;
    private String name;
    private String code;
    private String description;

    public CityInfo(Long id, String name, String code, String description) {
        this.id = id;
        this.name = name;
        this.code = code;
        this.description = description;
    }

    public CityInfo() {
    }

    public String getCode() {
        return code;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public String getDescription() {
        return this.description;
    }
}
