package org.lorvizo.dom.core;

/**
 * respresents a constraint, which is of the form {@code :- Body.} Such a
 * constraint might be though as an implicate {@code _false(): _true()
 * :- Body.} However, when it comes to asp-programs, it might not be always the
 * case that a special rule {@code _false.}. As a consquence this might be
 * distinguished.
 * 
 */
public interface IConstraint extends IRule {

}
