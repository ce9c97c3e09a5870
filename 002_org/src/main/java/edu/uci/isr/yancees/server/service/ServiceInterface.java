package edu.uci.isr.yancees.server.service;

/**
 * A service: an object that the server creates from its configuration and that plugins and filters
 * find by name through ArchitectureManager.getInstance().getServiceManager().
 */
public interface ServiceInterface
{
    String getName();

    void setName(String name);

    boolean isActive();
}
