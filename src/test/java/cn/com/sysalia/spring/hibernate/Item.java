package cn.com.sysalia.spring.hibernate;

import java.util.Date;

/** The test entity, mapped for Hibernate 2 in Item.hbm.xml and for Hibernate 3 in Item3.hbm.xml. */
public class Item {
	private Long id;
	private String name;
	private Integer amount;
	private Date created;

	public Long getId() { return id; }
	public void setId(Long id) { this.id = id; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public Integer getAmount() { return amount; }
	public void setAmount(Integer amount) { this.amount = amount; }
	public Date getCreated() { return created; }
	public void setCreated(Date created) { this.created = created; }
}
