package cn.selvetro.xlzongheng.entity;

/**
 * Reply of common/find_content (help item): the same {title, content} as a message.
 */
public class HelpContentEntity extends MessageContentEntity {
}
