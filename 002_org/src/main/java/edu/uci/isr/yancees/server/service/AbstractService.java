package edu.uci.isr.yancees.server.service;

/**
 * Base of services; the server sets the name that the configuration gives.
 */
public abstract class AbstractService implements ServiceInterface
{
    private String name = null;

    public String getName()
    {
        return this.name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public boolean isActive()
    {
        return true;
    }
}
