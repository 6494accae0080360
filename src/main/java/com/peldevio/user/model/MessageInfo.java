/*
 * Holds one message: content, title, icon, creation time, type and status codes, a clipped flag
 * and an optional attached PushInfo. The only logic is in getActiveThemeViewModel, which passes
 * this message's id to the attached PushInfo each time it is read. The two therefore stay linked
 * whatever order setId and setActiveThemeViewModel were called in.
 */
package com.peldevio.user.model;

public class MessageInfo
{
	private PushInfo	activeThemeViewModel;
	private boolean		clipped;
	private String		content;
	private String		create_at;
	private String		icon;
	private Long		id;
	private int			msg_type;
	private Integer		pushType;
	private int			status;
	private String		title;
	private Integer		type;

	public PushInfo getActiveThemeViewModel()
	{
		// The id is pushed on every read, not when the PushInfo is set. A later setId is picked up
		// on the next call, and with no PushInfo attached the method just returns null.
		if (activeThemeViewModel != null) activeThemeViewModel.setMessage_id(getId());
		return activeThemeViewModel;
	}

	public String getContent()
	{
		return content;
	}

	public String getCreate_at()
	{
		return create_at;
	}

	public String getIcon()
	{
		return icon;
	}

	public Long getId()
	{
		return id;
	}

	public int getMsg_type()
	{
		return msg_type;
	}

	public Integer getPushType()
	{
		return pushType;
	}

	public int getStatus()
	{
		return status;
	}

	public String getTitle()
	{
		return title;
	}

	public Integer getType()
	{
		return type;
	}

	public boolean isClipped()
	{
		return clipped;
	}

	public void setActiveThemeViewModel(PushInfo activeThemeViewModel)
	{
		this.activeThemeViewModel = activeThemeViewModel;
	}

	public void setClipped(boolean clipped)
	{
		this.clipped = clipped;
	}

	public void setContent(String content)
	{
		this.content = content;
	}

	public void setCreate_at(String create_at)
	{
		this.create_at = create_at;
	}

	public void setIcon(String icon)
	{
		this.icon = icon;
	}

	public void setId(Long id)
	{
		this.id = id;
	}

	public void setMsg_type(int msg_type)
	{
		this.msg_type = msg_type;
	}

	public void setPushType(Integer pushType)
	{
		this.pushType = pushType;
	}

	public void setStatus(int status)
	{
		this.status = status;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public void setType(Integer type)
	{
		this.type = type;
	}

	@Override
	public String toString()
	{
		// Only content, type, icon, title and create_at appear; the id and the status codes are
		// left out.
		return "MessageInfo [content=" + content + ", type=" + type + ", icon=" + icon + ", title=" + title
				+ ", create_at=" + create_at + "]";
	}

}
